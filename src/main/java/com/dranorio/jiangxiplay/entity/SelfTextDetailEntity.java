/*
 * Models a single self test under map.bean, with exactly the fields of each entry in
 * SelfTextAllEntity's list.
 */
package com.dranorio.jiangxiplay.entity;

public class SelfTextDetailEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private BeanBean bean;

        public BeanBean getBean() {
            return bean;
        }

        public static class BeanBean extends SelfTextAllEntity.MapBean.SelfPageBean.ListBean {
        }
    }
}
