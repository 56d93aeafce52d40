/*
 * Holds a response made of a String success flag and a list of DataBean records. DataBean has the
 * same String fields as IntrgealForCodeEntity.DataBean except isNew, plus a boolean isSelect.
 * Accessors store and return values directly, with no validation.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class KejianCollectionEntity {

  private String success;
  /**
   * The getter and setter pass this list reference through without copying, so callers that change
   * it change this object; it is null until set.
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

    private String cid;
    private String isMf;
    private String jf;
    private String kType;
    private String kCover;
    private String kName;
    private String kUrl;
    private String zid;
    private String zText;
    private String kid;
    private String kjJs;
    /**
     * The only field that is not a String, and false by default. Its accessors are getSelect and
     * setSelect, so by JavaBeans naming the property is select, not isSelect.
     */
    private boolean isSelect;

    public boolean getSelect() {
      return isSelect;
    }

    /**
     * The parameter is named select, so the assignment needs no this prefix to reach the isSelect
     * field.
     */
    public void setSelect(boolean select) {
      isSelect = select;
    }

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
