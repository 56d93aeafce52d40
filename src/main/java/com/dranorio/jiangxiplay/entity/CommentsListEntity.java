/*
 * Models a list-only comment reply whose rows reuse CommentDataEntity.DataBean unchanged.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class CommentsListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends CommentDataEntity.DataBean {
    }
}
