/*
 * Decodes a barcode from an Android bitmap with ZXing's multi-format reader, binarizing the pixels
 * with a hybrid binarizer first, and returns the decoded text or the fixed string "fail".
 */
package com.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class DecodeUtil {

	public static String decode(Bitmap bitmap){
        MultiFormatReader multiFormatReader = new MultiFormatReader();   
        Result rawResult = null;
        LuminanceSource source = new RGBLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source)); 
        try {   
            // A decode that finds no code throws a ReaderException; the reader is reset and
            // rawResult stays null.
            rawResult = multiFormatReader.decodeWithState(binaryBitmap);
        } catch (ReaderException re) {  
            // continue  
        	multiFormatReader.reset();   
        } 
        // A null result means decoding failed, so the caller gets "fail", which can't be told
        // apart from a code whose text is "fail".
        if (rawResult != null) {  
        	return rawResult.getText();  
        } else {  
           return "fail";
        }
    }
}
