/*
 * Describes a video clip with its nested sub-clips, and flattens both into an Android Parcel and
 * back. A Parcel carries no field names, so the Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Adding or moving a field means changing both methods together.
 * Some getters derive values for display, such as a date without its time part and a title
 * prefixed by the stadium name.
 */
package cn.lanvelio.lyr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoClip implements Parcelable {

    private long id;

    private String title;
    private long parentVideoId;
    private String stadiumId;
    private String stadiumName;
    private String courtId;
    private String courtName;
    private String type;
    private String startTime;
    private String endTime;
    private String date;
    private String path;
    private String snapshot;
    private int attentionDegree;
    private boolean isFavourite;
    private int isHot;
    private String actionType;
    private int level;
    private String player;
    private int state;
    private String validity;
    private int hierarchy;

    /**
     * timeLength and viewCount are not written to the parcel, so after a round trip they read back
     * as 0.
     */
    private int timeLength;

    private long viewCount;

    /**
     * Created up front because readList appends into an existing list.
     */
    private ArrayList<VideoClip> clips = new ArrayList<>();

    public VideoClip(Parcel in) {
        id = in.readLong();
        title = in.readString();
        parentVideoId = in.readLong();
        stadiumId = in.readString();
        stadiumName = in.readString();
        courtId = in.readString();
        courtName = in.readString();
        type = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        date = in.readString();
        path = in.readString();
        snapshot = in.readString();
        attentionDegree = in.readInt();
        // Booleans travel as an int, 1 for true and 0 for false; any other value reads as false.
        isFavourite = in.readInt() == 1 ? true : false;
        isHot = in.readInt();
        actionType = in.readString();
        level = in.readInt();
        player = in.readString();
        state = in.readInt();
        validity = in.readString();
        hierarchy = in.readInt();
        // Nested clips are read with this class's loader so their VideoClip entries can be
        // resolved; each sub-clip is rebuilt through the same constructor, recursively.
        in.readList(clips, getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeLong(parentVideoId);
        dest.writeString(stadiumId);
        dest.writeString(stadiumName);
        dest.writeString(courtId);
        dest.writeString(courtName);
        dest.writeString(type);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(date);
        dest.writeString(path);
        dest.writeString(snapshot);
        dest.writeInt(attentionDegree);
        dest.writeInt(isFavourite ? 1 : 0);
        dest.writeInt(isHot);
        dest.writeString(actionType);
        dest.writeInt(level);
        dest.writeString(player);
        dest.writeInt(state);
        dest.writeString(validity);
        dest.writeInt(hierarchy);
        // writeList writes each sub-clip as a Parcelable, so nested clips are serialized
        // recursively.
        dest.writeList(clips);
    }

    public static final Creator<VideoClip> CREATOR = new VideoClipCreator();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getStadiumId() {
        return stadiumId;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public String getCourtId() {
        return courtId;
    }

    public String getCourtName() {
        return courtName;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDate() {
        return date;
    }

    public String getSimpleDate() {
        // Keeps the part before the first space, so "A B" becomes "A"; a value with no space is
        // returned whole. date must not be null here, or contains throws.
        if (date.contains(" ")) {
            return date.substring(0, date.indexOf(" "));
        }
        return date;
    }

    public String getPath() {
        return path;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public int getAttentionDegree() {
        return attentionDegree;
    }

    public int getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(int hierarchy) {
        this.hierarchy = hierarchy;
    }

    public boolean isFavorite() {
        return isFavourite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavourite = isFavorite;
    }

    public long getParentVideoId() {
        return parentVideoId;
    }

    public String getActionType() {
        return actionType;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Only the stored value 1 counts as hot; 0 or any other number is false.
     */
    public boolean isHot() {
        return isHot == 1;
    }

    public String getPlayer() {
        return player;
    }

    public int getState() {
        return state;
    }

    public String getValidity() {
        return validity;
    }

    public ArrayList<VideoClip> getClips() {
        return clips;
    }

    public String getShownTitle() {
        // A missing stadium name becomes a single space. So a null stadiumName with title "Final"
        // yields two leading spaces, then "Final". A null title leaves the name followed by a
        // trailing space.
        String shownStadiumName = stadiumName == null ? " " : stadiumName;
        String shownTitle = title == null ? "" : title;
        return shownStadiumName + " " + shownTitle;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
