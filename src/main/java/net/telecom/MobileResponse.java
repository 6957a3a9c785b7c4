package net.telecom;

/**
 * The number-lookup service's answer: code 0 means the number was found, data describes it.
 */
public class MobileResponse {

    private int code;

    private MobileData data;

    public int getCode() {
        return code;
    }

    public MobileData getData() {
        return data;
    }

    /**
     * What the service knows about a number: number, province, city, carrier (sp), fraud mark (zp),
     * type, industry name (hyname) and a description (HTML).
     */
    public static class MobileData {
        private String number;
        private String province;
        private String city;
        private String sp;
        private String zp;
        private String type;
        private String hyname;
        private String desc;

        public String getNumber() {
            return number;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getSp() {
            return sp;
        }

        public String getZp() {
            return zp;
        }

        public String getType() {
            return type;
        }

        public String getHyname() {
            return hyname;
        }

        public String getDesc() {
            return desc;
        }
    }
}
