package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;

import thm.photo.editor.flowercrown.crop.CropView;

// Adds a crop view for the fitted bitmap to the free crop screen.
class CropLoader implements Runnable {

    final FreeCrop freeCrop;

    CropLoader(FreeCrop freeCrop) {
        this.freeCrop = freeCrop;
    }

    @Override
    public void run() {
        // Runs on a later message, so FreeCrop is already created when the bitmap is read.
        Bitmap fittedBitmap = this.freeCrop.getFittedBitmap();
        // The crop view is stored on FreeCrop before it is added, so FreeCrop can reach it
        // afterwards.
        this.freeCrop.cropView = new CropView(this.freeCrop.getApplicationContext(), fittedBitmap);
        this.freeCrop.mainLayout.addView(this.freeCrop.cropView);
    }
}
