/*
 * Result of a traffic violation query: a list of unhandled records. Each record gives what
 * happened, where, when, the fine and the penalty points.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * 违章查询结果
 */

public class Violation {

    /**
     * Null until set, so a caller should tell a null list apart from an empty one before
     * concluding there are no violations.
     */
    private List<ListBean> list;//未处理的违章记录

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条违章记录: 内容, 地点, 时间, 罚款 (元), 扣分
     */
    public static class ListBean {

        private String content;
        private String address;
        private String ctime;
        /**
         * The fine and the points are whole numbers, and each reads 0 when not set.
         */
        private int price;
        private int score;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
