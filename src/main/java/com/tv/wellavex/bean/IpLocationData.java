package com.tv.wellavex.bean;

public class IpLocationData {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private AddressDetail address_detail;
        private Point point;

        public AddressDetail getAddress_detail() {
            return address_detail;
        }

        public Point getPoint() {
            return point;
        }
    }

    public static class AddressDetail {
        private String city;

        public String getCity() {
            return city;
        }
    }

    public static class Point {
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
