/*
 * Click listener that replaces the splash start view with the loading view and runs the activity's
 * LoadTask.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.os.AsyncTask;
import android.view.View;

class StartLoadClickListener implements View.OnClickListener {
        final SplashActivity splashActivity;

        StartLoadClickListener(final SplashActivity splashActivity)
        {
            this.splashActivity = splashActivity;
        }

        @Override
        public void onClick(final View v) {
            splashActivity.startView.setVisibility(View.GONE);
            splashActivity.loadingView.setVisibility(View.VISIBLE);
            // On API 11 and above it runs on the thread-pool executor, since plain execute() uses
            // the serial executor from that level onward.
            if (android.os.Build.VERSION.SDK_INT>=11){
                splashActivity.new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            }
            else{
                splashActivity.new LoadTask().execute();
            }

        }
    }
