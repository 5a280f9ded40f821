/*
 * Models the reply of NetApi.getAd. The inherited status and msg sit beside data, which nests an
 * ad type and an AdDataInfo holding several position ids. NativeExpressAdsUtility only reads
 * img_position_id and checks status 200 and non-null data before using it. Fields the reply lacks
 * stay null, or 0 for ints.
 */
package com.fenvolix.calendar.api.shijie.data;

public class AdResponse extends BaseAPIResponse {

    private AdData data;

    public AdData getData() {
        return data;
    }

    public void setData(AdData data) {
        this.data = data;
    }

    /**
     * Non-static inner class grouping the ad type with the position info.
     */
    public class AdData {
        private int ad_type;
        private AdDataInfo ad_info;

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public AdDataInfo getAd_info() {
            return ad_info;
        }

        public void setAd_info(AdDataInfo ad_info) {
            this.ad_info = ad_info;
        }
    }

    /**
     * Holds one position id for each ad kind. These are video, image, interstitial, a general one
     * and a net one, plus a type string.
     */
    public class AdDataInfo {
        private String type;
        private String video_position_id;
        /**
         * The position id passed to the SDK as the AdSlot code id when a banner is loaded.
         */
        private String img_position_id;
        private String inter_position_id;
        private String position_id;
        private String net_position_id;

        public String getImg_position_id() {
            return img_position_id;
        }

        public void setImg_position_id(String img_position_id) {
            this.img_position_id = img_position_id;
        }

        public String getPosition_id() {
            return position_id;
        }

        public void setPosition_id(String position_id) {
            this.position_id = position_id;
        }

        public String getVideo_position_id() {
            return video_position_id;
        }

        public void setVideo_position_id(String video_position_id) {
            this.video_position_id = video_position_id;
        }

        public String getInter_position_id() {
            return inter_position_id;
        }

        public void setInter_position_id(String inter_position_id) {
            this.inter_position_id = inter_position_id;
        }

        public String getNet_position_id() {
            return net_position_id;
        }

        public void setNet_position_id(String net_position_id) {
            this.net_position_id = net_position_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
