package com.example.cdac.gujratapp;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The camera screen that IntentIntegrator opens: the library's capture screen decodes the QR code
 * and hands it back to QRCodeScannerActivity.
 */
public class ScannerActivity extends CaptureActivity {
}
