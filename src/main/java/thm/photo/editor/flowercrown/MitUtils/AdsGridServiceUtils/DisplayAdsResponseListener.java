package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import b.a.a.s;

class DisplayAdsResponseListener implements s.b_2<String> {
    final AdsGridLoader owner;

    DisplayAdsResponseListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }

    @Override
    public void a(String response){
        owner.parseAds(response);
    }
}
