/*
 * Hosts the barcode scanner screen. onCreate reads the auto-focus and flash choices from the
 * launching intent and hands them to a new BarcodeScannerFragment placed in the container. The
 * activity registers itself as that fragment's callback, so onScanned returns the barcode to the
 * caller and closes the screen.
 */
package com.valbelix.barcode_reader;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.valbelix.redconnect.R;

import base.BaseActivity;

import scanner.BarcodeScannerFragment;
import scanner.ScannerCallback;

import vision.Barcode;

public class BarcodeReaderActivity extends BaseActivity implements ScannerCallback {

    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_CODE = DEFAULT_FLAGS;

    public BarcodeScannerFragment scannerFragment;
    public boolean autoFocus = false;  // false as a default value
    public boolean useFlash = false;   // false as a default value

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_reader);

        Intent intent = getIntent();
        // Without an intent, or without either extra, both options stay false.
        if (intent != null) {
            autoFocus = intent.getBooleanExtra("key_auto_focus", false);
            useFlash = intent.getBooleanExtra("key_use_flash", false);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle arguments = new Bundle();
        arguments.putBoolean("key_auto_focus", autoFocus);
        arguments.putBoolean("key_use_flash", useFlash);
        BarcodeScannerFragment fragment = new BarcodeScannerFragment();
        fragment.setArguments(arguments);
        // Setting the callback field is what routes the fragment's scan result to onScanned in
        // this activity.
        fragment.callback = this;
        transaction.replace(R.id.fm_container, fragment, null);
        // Unlike commit, this does not throw if the activity state was already saved, but the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
        scannerFragment = fragment;
    }

    /**
     * The scanned barcode goes back to the screen that started the reader, under
     * "key_captured_barcode", with RESULT_OK.
     */
    @Override
    public void onScanned(Barcode barcode) {
        Intent result = new Intent();
        result.putExtra("key_captured_barcode", barcode);
        setResult(RESULT_OK, result);
        finish();
    }
}
