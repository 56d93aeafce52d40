/*
 * Models a two-level course tree: top entries and their children both reuse the fields of
 * ZIDianBean.DataBean, and only the top level adds a child list.
 */
package com.dranorio.jiangxiplay.entity;

import com.dranorio.jiangxiplay.zidian.ZIDianBean;

import java.util.List;

public class AllCourseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ZIDianBean.DataBean {

        private List<ChildsBean> childs;

        public List<ChildsBean> getChilds() {
            return childs;
        }

        /**
         * Adds nothing to its base, so a child cannot hold children of its own.
         */
        public static class ChildsBean extends ZIDianBean.DataBean {
        }
    }
}
