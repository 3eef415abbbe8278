// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

import javax.imageio.ImageIO;

/**
 * The image host (img.backend.example and the like): a GET for a .jpg or .png answers a picture of
 * the size the url's w and h name (default 200 x 200), in a colour taken from its path.
 */
final class Images {

    static boolean isImage(URI uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png");
    }

    static String type(URI uri) {
        return uri.getPath().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    static byte[] image(URI uri) {
        int w = 200, h = 200;
        if (uri.getQuery() != null) {
            for (String kv : uri.getQuery().split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2 && p[0].equals("w")) w = Math.max(1, Math.min(2000, Integer.parseInt(p[1])));
                if (p.length == 2 && p[0].equals("h")) h = Math.max(1, Math.min(2000, Integer.parseInt(p[1])));
            }
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(uri.getPath().hashCode() & 0xffffff));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, type(uri).substring(6), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
