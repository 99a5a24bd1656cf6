package com.valvavex.shoppingguide.model.response;

/**
 * Answer of every/url: the link of one every-rush goods.
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
