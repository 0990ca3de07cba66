/*
 * Background step before sending a photo: shows the fragment's progress, shrinks and re-encodes
 * the image file in place, then hands the same File to MessageDetailFragment.sendNewPhotoMessage.
 * Any exception during compression is swallowed, so the file is sent in whatever state compression
 * left it.
 */
package mobi.renlebex.messenger.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class CompressImageWorkerAsyncTask extends AsyncTask<String, Void, File> {

    private MessageDetailFragment messageDetailFragment;

    public CompressImageWorkerAsyncTask(MessageDetailFragment messageDetailFragment) {
        this.messageDetailFragment = messageDetailFragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        messageDetailFragment.showProgress(true);
    }

    @Override
    protected File doInBackground(String... params) {
        File file = new File(params[0]);
        try {
            compressImage(new File(params[0]));
        } catch (Exception e) {
        }
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        messageDetailFragment.sendNewPhotoMessage(file);
    }

    private void compressImage(File file) throws IOException {
        int inSampleSize = 1;
        final int maxSize = 960;

        FileInputStream inputStream;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        inputStream = new FileInputStream(file);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        if (options.outHeight > maxSize || options.outWidth > maxSize) {
            // Picks the power of two that brings the longer side to at most 960: for 4000x3000,
            // 960/4000 = 0.24, log base 0.5 of 0.24 is about 2.06, rounded up to 3, giving 8 and a
            // decode of about 500x375.
            inSampleSize = (int) Math.pow(2, (int) Math.ceil(Math.log(maxSize / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;
        options.inInputShareable = true;
        inputStream = new FileInputStream(file);
        Bitmap reSizedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        Matrix matrix = new Matrix();
        // After this decode, outWidth and outHeight hold the sampled bitmap's size; a
        // wider-than-tall result is turned 90 degrees so landscape images are stored in portrait.
        if (options.outWidth > options.outHeight) {
            matrix.postRotate(90);
        }
        // Covers the whole decoded bitmap and applies the rotation matrix; with filtering off no
        // smoothing is done.
        Bitmap rotatedBitmap = Bitmap.createBitmap(reSizedBitmap, 0, 0, options.outWidth, options.outHeight, matrix, false);

        FileOutputStream outputStream = null;
        try {
            if (rotatedBitmap != null) {
                // Overwrites the source file with a JPEG at quality 40. Opening the stream truncates
                // the file, so a failed write deletes it and its upload fails.
                outputStream = new FileOutputStream(file);
                if (!rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream)) {
                    file.delete();
                }
                rotatedBitmap.recycle();
            }
        } catch (Exception e) {
            if (outputStream != null) {
                file.delete();
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {

                }
            }
        }

        // Frees the decoded bitmap's pixel memory once the rotated copy has been written.
        if (reSizedBitmap != null) {
            reSizedBitmap.recycle();
        }
    }
}
