package thm.photo.editor.flowercrown;

import b.a.a.s;
import b.a.a.x;

class TrackerErrorListener implements s.a_2{
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(x error) {
    }
}
