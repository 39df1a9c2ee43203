/*
 * Home screen of the editor: it lets the user pick a photo from the gallery or take one with the
 * camera, records it in EditorState, hands off to the crop screen and finishes itself. onCreate
 * must run first, since it creates networkGuard, tempFile, activity and adsLoader, which the click
 * handlers, the ad callback and the exit dialog read. placeOneAds fill the home grid through
 * onAdsLoaded, and placeTwoAds fill the exit dialog, which replaces the normal back action. A
 * version check is posted at startup to the base URL from the ad service.
 */
package thm.photo.editor.flowercrown.app.flower;

import com.android.volley.Request;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.app.AlertDialog;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;

import java.io.File;

import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.AdsConfig;
import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.AdsGridLoader;
import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.AppController;
import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.InterstitialAds;
import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.SettingsActivity;
import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import thm.photo.editor.flowercrown.MitUtils.LoadMakSekure;
import thm.photo.editor.flowercrown.MitUtils.PrivacyPolicy;
import thm.photo.editor.flowercrown.MitUtils.UnderlineTextView;
import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

public class MainActivity extends Activity implements View.OnClickListener,AdsGridLoader.LoadListener
{

    /**
     * Shared static; MyAlbumActivity assigns it each time its image list finishes loading.
     */
    public static AlbumGridAdapter albumAdapter;
    /**
     * onCreate chooses this file; onActivityResult reads it for request code 1 after the camera
     * has written the photo to it.
     */
    public static File tempFile = null;
    static long lastActionTime;
    Uri imageUri;
    ImageView galleryButton,cameraButton;
    GridView adsGrid;
    thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.AdsGridLoader adsLoader;
    Activity activity;
    LinearLayout adsTextLayout;

    boolean isBackShown;
    Boolean flag;
    /**
     * Empty until onCreate fills it from the ad service; checkVersion appends its endpoint path to
     * it.
     */
    private String baseUrl = "";
    private static AlertDialog updateDialog;

    String tag = MainActivity.class.getSimpleName();

    private LoadMakSekure adsService;
    StartupChecker networkGuard;
    InterstitialAds exitAds;

    /**
     * Builds and shows a cancelable update prompt on the given activity; RateDialogListener
     * handles the Update button and DateStampDialogListener handles Remind Me Later. Each call
     * replaces the stored updateDialog.
     */
    public static void showUpdateDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyAlertDialogStyle);
        builder.setTitle("New update available!");
        builder.setMessage("New Update Availble to download. \n" +
                "Please Update This app to enjoy latest features." +
                "We have removed some minor bugs for you. \n" +
                "Thanks you.");
        builder.setPositiveButton("Update", new RateDialogListener(activity));
        builder.setNegativeButton("Remind Me Later", new DateStampDialogListener());
        updateDialog = builder.create();
        updateDialog.setCancelable(true);
        updateDialog.show();
    }

    private void bindMainButtons()
    {
        galleryButton=(ImageView)findViewById(R.id.btnStartGallery);
        galleryButton.setOnClickListener(this);

        cameraButton=(ImageView)findViewById(R.id.btnStartCamera);
        cameraButton.setOnClickListener(this);
    }

    private void bindAdViews()
    {
        adsGrid=(GridView)findViewById(R.id.ads_gridview);
        adsTextLayout=(LinearLayout)findViewById(R.id.layout_adstext);
    }

    /**
     * Creates networkGuard, which every storage-gated branch of onClick relies on, and asks for
     * storage permission at once if it is still needed.
     */
    private void checkStartup()
    {
        networkGuard =new StartupChecker(this);
        if(networkGuard.needsStoragePermission())
        {
            networkGuard.askForStoragePermission();
        }
    }

    /**
     * Posts a form request to baseUrl plus check_version_code through the shared Volley queue; the
     * response goes to RemoteFlagListener and errors go to VersionCheckErrorListener. Any
     * exception while building or queuing is printed and otherwise ignored, so startup goes on.
     */
    public void checkVersion() {
            try {
                    String url = this.baseUrl + "check_version_code";
                    FormPostRequest request = new FormPostRequest(this, Request.Method.POST, url, new RemoteFlagListener(this), new VersionCheckErrorListener(this));
                    AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                    e.printStackTrace();
            }
    }

    /**
     * Called by adsLoader when its lists are ready. The home grid and its caption are made visible
     * only when placeOneAds has entries; otherwise this method leaves them untouched.
     */
    @Override
    public void onAdsLoaded()
    {
        if(adsLoader.placeOneAds.size() != 0)
        {
            adsGrid.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter=new AdsGridAdapter(activity,R.layout.ads_griditem,adsLoader.placeOneAds);
            adsGrid.setAdapter(adapter);
            adsGrid.setOnItemClickListener(new HomeMarketItemClickListener(this));
        }
    }
    /**
     * Shows a full-width exit prompt that back presses and outside taps cannot dismiss, so only
     * its no button (close) or yes button (ExitDialogListener) ends it.
     */
    public void showExitDialog(){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflate=LayoutInflater.from(activity);
        final View exitLayout = inflate.inflate(R.layout.layout_onbackdialog,null);
        final ImageView noButton=(ImageView)exitLayout.findViewById(R.id.btn_no_backadsdialog);
        ImageView yesButton=(ImageView)exitLayout.findViewById(R.id.btn_yes_backadsdialog);
        final LinearLayout bdAdsTextLayout=(LinearLayout)exitLayout.findViewById(R.id.layout_bdadstext);
        final GridView bdAdsGridView=(GridView)exitLayout.findViewById(R.id.ads_gridview);

        UnderlineTextView privacy = (UnderlineTextView)exitLayout.findViewById(R.id.privacy);
        privacy.setOnClickListener(new PrivacyClickListener(this));

        dialog.setContentView(exitLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Copies the shown window's attributes before changing width and height, so the other
        // window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The exit ad grid appears only when ads are enabled and placeTwoAds has entries;
        // ExitMarketItemClickListener indexes that same list by tapped position.
        if(AdsConfig.isEnabled())
        {
            if(adsLoader.placeTwoAds.size()!=0)
            {
                bdAdsGridView.setVisibility(View.VISIBLE);
                bdAdsTextLayout.setVisibility(View.VISIBLE);
                bdAdsGridView.setAdapter(new AdsGridAdapter(activity,R.layout.ads_griditem,adsLoader.placeTwoAds));
                bdAdsGridView.setOnItemClickListener(new ExitMarketItemClickListener(this));
            }
        }

        noButton.setOnClickListener(new DialogDismissListener(this, dialog));
        yesButton.setOnClickListener(new ExitDialogListener(this, dialog));
    }

    /**
     * The end of any action mode closes this screen.
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);

        finish();
    }

    /**
     * Only successful results are handled; a cancelled pick leaves the home screen open. Request
     * code 2 is the gallery pick and 1 is the camera capture, matching the codes used in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        if (resultCode == RESULT_OK)
        {
            Intent intent;

            switch (requestCode)
            {
                // Selected image from gallery
                case 2:

                    // The gallery returns the chosen image's Uri in the result intent.
                    imageUri = data.getData();
                    EditorState.imageUri = imageUri;
                    intent = new Intent(this, CropImageActivity.class);
                    break;

                //Selected image from camera
                case 1:

                    // The camera wrote its photo to tempFile, so the Uri is built from that file
                    // rather than from data.
                    EditorState.imageUri = Uri.fromFile(tempFile);
                    intent = new Intent(this, CropImageActivity.class);
                    break;
                default:
                    // Unknown activity result
                    return;
            }

            // Both sources go to the crop screen flagged as coming from here; this screen then
            // finishes, which removes it from the back stack.
            intent.putExtra("isFromMain", true);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Back shows the exit prompt instead of closing the screen at once.
     */
    @Override
    public void  onBackPressed()
    {
        showExitDialog();
    }



    /**
     * Routes taps by view id. If storage permission is still missing, camera, gallery and album
     * only ask for it, so the user must tap again after granting it.
     */
    @Override
    public void onClick(View view)
    {
        Intent intent;
        switch (view.getId())
        {
            case R.id.btnStartCamera:

                if(networkGuard.needsStoragePermission())
                {
                    networkGuard.askForStoragePermission();
                }
                else
                {
                    // Waits half a second before starting the camera; an interrupt only cuts the
                    // wait short.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Installs an empty VM policy, which turns off StrictMode's VM checks, so
                    // passing a file Uri to the camera app below is not rejected on newer
                    // platforms.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its full-size photo to tempFile; request code 1 marks the
                    // result for onActivityResult.
                    intent.putExtra("output", Uri.fromFile(tempFile));
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.btnStartGallery:

                if(networkGuard.needsStoragePermission())
                {
                    networkGuard.askForStoragePermission();
                }

                else
                {
                    // Picks from external images, limited to image types; the result arrives with
                    // request code 2.
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                }
                break;

            case R.id.myAlbum:

                if(networkGuard.needsStoragePermission())
                {
                    networkGuard.askForStoragePermission();
                }
                else
                {
                    Intent myAlbumIntent = new Intent(getApplicationContext(),MyAlbumActivity.class);
                    startActivity(myAlbumIntent);
                }
                break;

            case R.id.layout_setting:
                intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_trending:
                intent = new Intent(getApplicationContext(), TrendingAppActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_share:
                if (AdsConfig.isEnabled()) {
                        String privacyUrl = getString(R.string.privacy_url);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl));
                        startActivity(intent);
                }
                break;

            case R.id.layout_exit:
                showExitDialog();
                break;
            case R.id.text_privacy:

                PrivacyPolicy.openPrivacyPolicy((Context) this.activity);
                break;
        }
    }



    /**
     * Order matters: requestWindowFeature has to come before setContentView, as the platform
     * requires, and networkGuard, activity and adsLoader must exist before any click or ad
     * callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, getString(R.string.APP_ID));

        checkStartup();

        // Keeps the screen on while the activity is visible, and onStop clears the flag. The temp
        // file chosen next is on external storage when it is mounted, otherwise in the app's files
        // directory, and each capture reuses it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Temp file for temporarily storing photo
        tempFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "temp.jpg")
                : new File(getFilesDir(), "temp.jpg");

        bindMainButtons();
        bindAdViews();
        // Set before adsLoader is created, because onAdsLoaded, the exit dialog and
        // PrivacyClickListener use this field as their context.
        activity=this;

        adsLoader=new AdsGridLoader(activity);

        adsService = new LoadMakSekure(MainActivity.this);
        // baseUrl must be filled before checkVersion builds its request URL from it.
        this.baseUrl = adsService.MitAdsService();
        checkVersion();
        exitAds=new InterstitialAds(this);
    }



    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Clears the keep-screen-on flag added in onCreate once the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }


}
