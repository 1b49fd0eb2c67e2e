/*
 * A plain holder for one row: thirteen fields, each with a getter and setter that store and return
 * the value unchanged, with no checks. Fields never set stay null, or 0 for the three ints.
 */
package tools.soft.videomegaanabadle.activity.database;

/** One row of the TEMPLATES table, as WatModDatabaseHandler.getTemplate reads it. */
public class TemplateInfo {
    /**
     * Stays 0 until setTemplateId is called; nothing here checks it against the table.
     */
    private int templateId;
    private String thumbUri;
    private String frameName;
    private String ratio;
    private String profileType;
    /**
     * Ratio and seek value are kept as the strings they were given; any turning into numbers is
     * left to the readers.
     */
    private String seekValue;
    private String type;
    private String tempPath;
    private String tempColor;
    private String overlayName;
    /**
     * Opacity and blur have no range check here, so whatever the caller sets comes back as is.
     */
    private int overlayOpacity;
    private int overlayBlur;
    private String shapName;

    public int getTemplateId() { return templateId; }
    public void setTemplateId(int templateId) { this.templateId = templateId; }
    public String getThumbUri() { return thumbUri; }
    public void setThumbUri(String thumbUri) { this.thumbUri = thumbUri; }
    public String getFrameName() { return frameName; }
    public void setFrameName(String frameName) { this.frameName = frameName; }
    public String getRatio() { return ratio; }
    public void setRatio(String ratio) { this.ratio = ratio; }
    public String getProfileType() { return profileType; }
    public void setProfileType(String profileType) { this.profileType = profileType; }
    public String getSeekValue() { return seekValue; }
    public void setSeekValue(String seekValue) { this.seekValue = seekValue; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTempPath() { return tempPath; }
    public void setTempPath(String tempPath) { this.tempPath = tempPath; }
    public String getTempColor() { return tempColor; }
    public void setTempColor(String tempColor) { this.tempColor = tempColor; }
    public String getOverlayName() { return overlayName; }
    public void setOverlayName(String overlayName) { this.overlayName = overlayName; }
    public int getOverlayOpacity() { return overlayOpacity; }
    public void setOverlayOpacity(int overlayOpacity) { this.overlayOpacity = overlayOpacity; }
    public int getOverlayBlur() { return overlayBlur; }
    public void setOverlayBlur(int overlayBlur) { this.overlayBlur = overlayBlur; }
    public String getShapName() { return shapName; }
    public void setShapName(String shapName) { this.shapName = shapName; }
}
