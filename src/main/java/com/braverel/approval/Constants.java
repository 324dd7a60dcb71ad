/*
 * Holds the fixed codes of the approval workflow: operations on an approval (Action) and the state
 * of a data record (DataStatus). Each constant pairs a short key with a Chinese label. Only the
 * key can be read through getKey.
 */
package com.braverel.approval;

/**
 * 审核常量类
 *
 */
public class Constants {

    /**
     * 操作
     */
    public enum Action{
        /**
         * The key, not the constant name, is what getKey returns; ABANDON's key is "giveup".
         */
        DONE("done","通过"),
        INVALID("invalid","废除"),
        ABANDON("giveup","弃审"),
        BACK("back","退回"),
        STOP("stop","暂停"),
        UNSTOP("unstop","取消暂停"),
        BACKED("backed","被退回")
        ;
        private String key;
        private String note;

        Action(String key, String note) {
            this.key = key;
            this.note = note;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * 数据状态
     */
    public enum DataStatus {
        /**
         * Keys are single letters; getKey returns the letter, such as "N" for NORMAL.
         */
        NORMAL("N","正常"),
        BAKE("B","完成"),
        DEL("D","废除"),
        STOP("S","暂停");
        private String key;
        private String note;

        DataStatus(String key, String note) {
            this.key = key;
            this.note = note;
        }

        public String getKey() {
            return key;
        }
    }
}
