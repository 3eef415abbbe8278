/*
 * Runs its Parser once in the constructor and keeps the filled buffer and the parse outcome;
 * sendService drops a request whose result failed.
 */
package cn.lanvelio.lyr.net;

public class StringResult {

    private boolean success;
    private StringBuilder buffer = new StringBuilder();

    public StringResult(Parser parser) {
        this.success = parser.parse(this.buffer);
    }

    public boolean getSuccess() {
        return success;
    }


    public String getText() {
        return this.buffer == null ? "" : this.buffer.toString();
    }

    public interface Parser {
        boolean parse(StringBuilder content);
    }


}
