package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import b.a.a.s;
import b.a.a.x;

class DownloadAppErrorListener implements s.a_2 {
    final AdsGridLoader owner;

    DownloadAppErrorListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }

    @Override
    public void a(x error) {
    }
}
