/*
 * Holds one activity record as plain mutable fields, each with a get/set pair, and a toString that
 * prints every field. Nothing here validates or derives a value: each setter stores its argument
 * as given and each getter returns it unchanged. An unset int therefore reads 0 and an unset
 * String reads null. The class keeps no shared state and needs no particular call order.
 */
package cn.welnovan.cb01.entity;

public class AppActivity {

    private String uuid;
    private String createTime;
    /**
     * seqNo, showType and ifvalid are ints, so a value that was never set cannot be told apart
     * from an explicit 0, and no setter limits their range.
     */
    private int seqNo;
    private String name;
    private String hurl;
    private int showType;
    private int ifvalid;
    /**
     * The gurl and surl groups each have an unsuffixed field plus 3 and 4 variants, and each has a
     * matching …Url field. The class links none of them, so setting one leaves all its siblings
     * unchanged.
     */
    private String gurl;
    private String gurl3;
    private String gurl4;
    private String surl;
    private String surl3;
    private String surl4;
    private String gurlUrl;
    private String surlUrl;
    private String gurlUrl3;
    private String surlUrl3;
    private String gurlUrl4;
    private String surlUrl4;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHurl() {
        return hurl;
    }

    public void setHurl(String hurl) {
        this.hurl = hurl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getIfvalid() {
        return ifvalid;
    }

    public void setIfvalid(int ifvalid) {
        this.ifvalid = ifvalid;
    }

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public String getGurl3() {
        return gurl3;
    }

    public void setGurl3(String gurl3) {
        this.gurl3 = gurl3;
    }

    public String getGurl4() {
        return gurl4;
    }

    public void setGurl4(String gurl4) {
        this.gurl4 = gurl4;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getSurl3() {
        return surl3;
    }

    public void setSurl3(String surl3) {
        this.surl3 = surl3;
    }

    public String getSurl4() {
        return surl4;
    }

    public void setSurl4(String surl4) {
        this.surl4 = surl4;
    }

    public String getGurlUrl() {
        return gurlUrl;
    }

    public void setGurlUrl(String gurlUrl) {
        this.gurlUrl = gurlUrl;
    }

    public String getSurlUrl() {
        return surlUrl;
    }

    public void setSurlUrl(String surlUrl) {
        this.surlUrl = surlUrl;
    }

    public String getGurlUrl3() {
        return gurlUrl3;
    }

    public void setGurlUrl3(String gurlUrl3) {
        this.gurlUrl3 = gurlUrl3;
    }

    public String getSurlUrl3() {
        return surlUrl3;
    }

    public void setSurlUrl3(String surlUrl3) {
        this.surlUrl3 = surlUrl3;
    }

    public String getGurlUrl4() {
        return gurlUrl4;
    }

    public void setGurlUrl4(String gurlUrl4) {
        this.gurlUrl4 = gurlUrl4;
    }

    public String getSurlUrl4() {
        return surlUrl4;
    }

    public void setSurlUrl4(String surlUrl4) {
        this.surlUrl4 = surlUrl4;
    }

    @Override
    public String toString() {
        // Builds the text in a StringBuffer, putting String fields inside single quotes and
        // appending ints bare. Quotes inside a value are not escaped, and a null String prints as
        // the word null inside the quotes: an unset name yields name='null'.
        final StringBuffer sb = new StringBuffer("AppActivity{");
        sb.append("uuid='").append(uuid).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", seqNo=").append(seqNo);
        sb.append(", name='").append(name).append('\'');
        sb.append(", hurl='").append(hurl).append('\'');
        sb.append(", showType=").append(showType);
        sb.append(", ifvalid=").append(ifvalid);
        sb.append(", gurl='").append(gurl).append('\'');
        sb.append(", gurl3='").append(gurl3).append('\'');
        sb.append(", gurl4='").append(gurl4).append('\'');
        sb.append(", surl='").append(surl).append('\'');
        sb.append(", surl3='").append(surl3).append('\'');
        sb.append(", surl4='").append(surl4).append('\'');
        sb.append(", gurlUrl='").append(gurlUrl).append('\'');
        sb.append(", surlUrl='").append(surlUrl).append('\'');
        sb.append(", gurlUrl3='").append(gurlUrl3).append('\'');
        sb.append(", surlUrl3='").append(surlUrl3).append('\'');
        sb.append(", gurlUrl4='").append(gurlUrl4).append('\'');
        sb.append(", surlUrl4='").append(surlUrl4).append('\'');
        // The closing brace comes after all 19 fields, so the output reads AppActivity{uuid='…',
        // …, surlUrl4='…'} in declaration order.
        sb.append('}');
        return sb.toString();
    }
}
