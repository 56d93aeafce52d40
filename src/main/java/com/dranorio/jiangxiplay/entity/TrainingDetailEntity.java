/*
 * Holds a single notice record inside the same message, error, success and map envelope used by
 * the question holders. The map contains one NoticBean whose fields keep upper-case, underscore
 * names, and its accessors follow those names literally, as in getMSG_TYPE and setLBT_ID. Every
 * accessor stores or returns its field directly, with no parsing or checks, and fields that were
 * never set keep Java defaults.
 */
package com.dranorio.jiangxiplay.entity;

/**
 * Envelope. map may be null whatever success holds, so callers check it before calling getNotic,
 * which itself returns null until setNotic is called.
 */
public class TrainingDetailEntity {

    private String message;
    /**
     * Object-typed, so check its runtime type before a cast.
     */
    private Object error;
    private MapBean map;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class MapBean {

        private NoticBean notic;

        public NoticBean getNotic() {
            return notic;
        }

        public void setNotic(NoticBean notic) {
            this.notic = notic;
        }

        public static class NoticBean {

            /**
             * MSG_TYPE and MSG_STATE are unchecked ints that read 0 when never set, so a stored 0
             * and a missing value look the same.
             */
            private int MSG_TYPE;
            /**
             * SEND_TIME, UID and TRAINING_PLACE are Object-typed, so their runtime type must be
             * checked before a cast. The other time fields are Strings.
             */
            private Object SEND_TIME;
            /**
             * Stored as given. Nothing here checks its form or resolves it.
             */
            private String IMG_URL;
            private Object UID;
            private String TRAINING_DIRE;
            private Object TRAINING_PLACE;
            /**
             * START_TIME and END_TIME are independent Strings kept unparsed. Nothing checks that
             * either follows a format or that the end falls after the start.
             */
            private String START_TIME;
            private String MSG_BODY;
            private String ID;
            private String LBT_ZT;
            private String SEND_USER;
            private String MSG_TITLE;
            private String END_TIME;
            /**
             * Kept as an opaque String with no check against any other field.
             */
            private String LBT_ID;
            private int MSG_STATE;

            public int getMSG_TYPE() {
                return MSG_TYPE;
            }

            public void setMSG_TYPE(int MSG_TYPE) {
                this.MSG_TYPE = MSG_TYPE;
            }

            public Object getSEND_TIME() {
                return SEND_TIME;
            }

            public void setSEND_TIME(Object SEND_TIME) {
                this.SEND_TIME = SEND_TIME;
            }

            public String getIMG_URL() {
                return IMG_URL;
            }

            public void setIMG_URL(String IMG_URL) {
                this.IMG_URL = IMG_URL;
            }

            public Object getUID() {
                return UID;
            }

            public void setUID(Object UID) {
                this.UID = UID;
            }

            public String getTRAINING_DIRE() {
                return TRAINING_DIRE;
            }

            public void setTRAINING_DIRE(String TRAINING_DIRE) {
                this.TRAINING_DIRE = TRAINING_DIRE;
            }

            public Object getTRAINING_PLACE() {
                return TRAINING_PLACE;
            }

            public void setTRAINING_PLACE(Object TRAINING_PLACE) {
                this.TRAINING_PLACE = TRAINING_PLACE;
            }

            public String getSTART_TIME() {
                return START_TIME;
            }

            public void setSTART_TIME(String START_TIME) {
                this.START_TIME = START_TIME;
            }

            public String getMSG_BODY() {
                return MSG_BODY;
            }

            public void setMSG_BODY(String MSG_BODY) {
                this.MSG_BODY = MSG_BODY;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getLBT_ZT() {
                return LBT_ZT;
            }

            public void setLBT_ZT(String LBT_ZT) {
                this.LBT_ZT = LBT_ZT;
            }

            public String getSEND_USER() {
                return SEND_USER;
            }

            public void setSEND_USER(String SEND_USER) {
                this.SEND_USER = SEND_USER;
            }

            public String getMSG_TITLE() {
                return MSG_TITLE;
            }

            public void setMSG_TITLE(String MSG_TITLE) {
                this.MSG_TITLE = MSG_TITLE;
            }

            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
            }

            public String getLBT_ID() {
                return LBT_ID;
            }

            public void setLBT_ID(String LBT_ID) {
                this.LBT_ID = LBT_ID;
            }

            public int getMSG_STATE() {
                return MSG_STATE;
            }

            public void setMSG_STATE(int MSG_STATE) {
                this.MSG_STATE = MSG_STATE;
            }
        }
    }
}
