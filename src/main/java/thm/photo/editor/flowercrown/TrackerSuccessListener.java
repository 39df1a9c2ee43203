package thm.photo.editor.flowercrown;

import b.a.a.s;

class TrackerSuccessListener implements s.b_2<String> {
    final  Tracker tracker;

    TrackerSuccessListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(String response){
        tracker.response = response;
    }
}
