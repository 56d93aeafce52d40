/*
 * Holds a response made of a String success flag and a list of DataBean records. Each record is a
 * flat set of String values with plain getters and setters, with no checks, conversions or
 * defaults beyond null.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class IntrgealForCodeEntity {

  /**
   * Kept as a String, so callers compare text rather than test a boolean, and it is null until
   * set.
   */
  private String success;
  /**
   * The getter and setter pass this list reference through without copying, so a change made
   * through either side is seen by the other; it is null until set.
   */
  private List<DataBean> data;

  public String getSuccess() {
    return success;
  }

  public void setSuccess(String success) {
    this.success = success;
  }

  public List<DataBean> getData() {
    return data;
  }

  public void setData(List<DataBean> data) {
    this.data = data;
  }

  public static class DataBean {

    /**
     * Every field here is a String, including any that carry numbers or flags, so parsing is left
     * to callers and each value is null until its setter runs.
     */
    private String cid;
    private String isMf;
    private String jf;
    private String kType;
    private String kCover;
    private String kName;
    private String isNew;
    private String kUrl;
    private String zid;
    private String zText;
    private String kid;
    private String kjJs;

    public String getKid() {
      return kid;
    }

    public void setKid(String kid) {
      this.kid = kid;
    }

    public String getKjJs() {
      return kjJs;
    }

    public void setKjJs(String kjJs) {
      this.kjJs = kjJs;
    }

    public String getKName() {
      return kName;
    }

    public void setKName(String kName) {
      this.kName = kName;
    }

    public String getIsNew() {
      return isNew;
    }

    public void setIsNew(String isNew) {
      this.isNew = isNew;
    }

    public String getKUrl() {
      return kUrl;
    }

    public void setKUrl(String kUrl) {
      this.kUrl = kUrl;
    }

    public String getZid() {
      return zid;
    }

    public void setZid(String zid) {
      this.zid = zid;
    }

    public String getZText() {
      return zText;
    }

    public void setZText(String zText) {
      this.zText = zText;
    }

    public String getCid() {
      return cid;
    }

    public void setCid(String cid) {
      this.cid = cid;
    }

    public String getIsMf() {
      return isMf;
    }

    public void setIsMf(String isMf) {
      this.isMf = isMf;
    }

    public String getJf() {
      return jf;
    }

    public void setJf(String jf) {
      this.jf = jf;
    }

    public String getKType() {
      return kType;
    }

    public void setKType(String kType) {
      this.kType = kType;
    }

    public String getKCover() {
      return kCover;
    }

    public void setKCover(String kCover) {
      this.kCover = kCover;
    }
  }
}
