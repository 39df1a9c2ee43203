/*
 * Full-screen text entry screen that loads a banner ad when a network is present and restores the
 * saved text into the field with the cursor at the end. The typed text goes back to the caller
 * through the shared EditorState, not the result intent. Next stores the text and finishes with
 * RESULT_OK; Back clears the saved text and leaves. The lifecycle callbacks keep the soft keyboard
 * shown while the screen starts or resumes and hidden as it stops or is destroyed.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

public class TextAdd extends Activity implements View.OnClickListener{

    AdView adView;
    EditText editText;

    FrameLayout editLayout;
    ImageView nextButton;
    ImageView backButton;
    Bitmap bitmap;

    ImageView imageView;

    /**
     * The request code onActivityResult expects; the switch there tests the same value 111 as a
     * literal.
     */
    public final int requestCode=111;

    public void initViews()
    {
        editLayout=findViewById(R.id.fl_edit);
        imageView=findViewById(R.id.image_edit);
        editText=findViewById(R.id.snap_text);
        nextButton=findViewById(R.id.btnNext);
        backButton=findViewById(R.id.btnBack);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        Window window = this.getWindow();
        // Keeps the soft keyboard shown so typing can start without first tapping the field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();

        if(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }
    public void submitText()
    {
        // The result intent has no extras, so after RESULT_OK the caller must read
        // EditorState.text.
        Intent returnIntent = new Intent();
        EditorState.text =editText.getText().toString();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case 111:
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                    break;
            }
        }
        else
        {
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.btnBack:
                // Clearing savedText before leaving means the next visit starts with an empty
                // field.
                EditorState.savedText ="";
                onBackPressed();
                break;
            case R.id.btnNext:
                submitText();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text_add);
        adView = (AdView)findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // The listener is attached even when no ad was requested, since it only logs.
        adView.setAdListener(new AdStatusListener(TextAdd.this));
        initViews();

        // savedText must not be null here because toString is called on it; an empty string leaves
        // the field blank.
        String editTextString= EditorState.savedText.toString();
        if (!editTextString.matches("")){
            editText.setText(editTextString);
            Selection.setSelection(editText.getText(), editText.getText().length());
        }
        bitmap= EditorState.savedBitmap;

    }
    @Override
    protected void onDestroy() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onResume();

    }
    @Override
    public void onStart() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();

    }
    @Override
    protected void onStop() {
        // As in onDestroy, the mode switches to always hidden so the keyboard is closed while this
        // window is not in use.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onStop();

    }
}
