/*
 * Carries a status, a message and a single EducationData object rather than a list. All fields are
 * private, so the outer values and the seven text values of EducationData are set and read only
 * through accessors. Setters store what they get unchanged, so an empty string and null stay
 * distinct.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class EducationByTokenResp implements Serializable {

    private static final long serialVersionUID = -6033795896573577527L;

    private int Statu;
    private String Msg;
    /**
     * Single object, not a list; it stays null until setData is called.
     */
    private EducationData  Data;

    public EducationData getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public int getStatu() {
        return Statu;
    }

    public void setData(EducationData data) {
        Data = data;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setStatu(int statu) {
        Statu = statu;
    }

    /**
     * Non-static inner class: creating one needs an EducationByTokenResp instance, as in resp.new
     * EducationData(), and serializing it also writes that enclosing instance, which must
     * therefore remain Serializable.
     */
    public class EducationData implements Serializable{

        /**
         * Fixes the serialized form's version; changing it makes previously serialized
         * EducationData streams fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 4215536995603496071L;
        private String activityName;
        private String appName;
        private String appUrl;
        private String packageName;
        private String provinceCode;
        private String spid;
        private String token;

        public String getActivityName() {
            return activityName;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getSpid() {
            return spid;
        }

        public String getToken() {
            return token;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }

}
