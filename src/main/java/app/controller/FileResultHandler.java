/*
 * Handles the steps after a user picks a file and after it is uploaded, with the branch chosen by
 * an integer mode fixed at construction. Modes 0 and 1 receive the message string from a finished
 * upload, hide the loading view and show the message in a dialog. Mode 2 takes the InputStream of
 * a picked document, copies it into the app cache and starts an upload whose result comes back to
 * a new handler in mode 1. Any other mode takes a Bitmap, writes it to a cache file and uploads
 * it, with a mode 0 handler receiving the result. When there is nothing to upload, the loading
 * view is hidden and an error string is shown.
 */
package app.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.quavelia.frontengine.core.util.execution.CustomStatement;
import com.quavelia.frontengine.core.util.execution.ExecutorManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.frontengine.FileUploadTask;
import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.ui.RootController;

public final class FileResultHandler implements CustomStatement {
    /**
     * Modes used here are 0 and 1 as upload-result receivers, 2 for a document stream, and any
     * other value for a bitmap.
     */
    public final int mode;
    public final RootController controller;
    public FileResultHandler(RootController rootController, int mode) {
        this.mode = mode;
        this.controller = rootController;
    }

    @Override
    public final void execute(Object obj) {
        RootController rootController;
        switch (this.mode) {

            // Cases 0 and 1 behave the same, and the cast requires obj to be a String or null.
            case 0: {
                rootController= this.controller;
                rootController.loadingView.setVisibility(View.GONE);
                rootController.showMessageDialog((String) obj);
                return;
            }
            case 1: {
                rootController= this.controller;
                rootController.loadingView.setVisibility(View.GONE);
                rootController.showMessageDialog((String) obj);
                return;
            }

            case 2: {
                rootController= this.controller;
                boolean success = false;
                // The cast fails with ClassCastException unless the caller passes an InputStream
                // or null in this mode.
                InputStream inputStream = (InputStream) obj;
                MEMainActivity mainActivity = rootController.activity;
                if (inputStream != null) {
                    // It is shown only for a non-null stream; a null stream goes straight to the
                    // error dialog.
                    rootController.loadingView.setVisibility(View.VISIBLE);
                    File file = null;
                    try {
                        // The cache file has a fixed name, so each pick overwrites the previous
                        // copy; createNewFile simply returns false when the file already exists.
                        file = new File(mainActivity.getCacheDir(), "document.pdf");
                        file.createNewFile();
                    } catch (Exception e5) {
                    }
                    // Copy the picked document into the cache, then upload the copy
                    try (OutputStream out = new FileOutputStream(file)) {
                        // The document is copied in 4096-byte chunks until read returns -1; a
                        // 10000-byte document, for example, is written as 4096, 4096 and 1808
                        // bytes.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                        String path = file.getAbsolutePath();
                        // This is set only after the whole copy has been flushed, so an
                        // IOException part-way through leaves it false.
                        success = true;
                        Gateway gateway = mainActivity.gateway;
                        String fileDestination = rootController.fileDestination;
                        // The mode 1 handler hides the loading view and shows whichever message
                        // the upload task passes back.
                        FileResultHandler resultHandler = new FileResultHandler(rootController, 1);
                        String okMessage = mainActivity.getString(2131820785);
                        String errorMessage = mainActivity.getString(2131820784);
                        // This throws NullPointerException before the task is built if the
                        // activity has no gateway.
                        gateway.getClass();
                        // On this path the loading view is left visible, and the mode 1 handler
                        // hides it once the upload reports back.
                        ExecutorManager.execute(new FileUploadTask(gateway, path, fileDestination, resultHandler, okMessage, errorMessage));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    } finally {
                        // The picked stream is closed whether or not the copy succeeded.
                        try {
                            inputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    // A failed copy hides the loading view and falls through to the error dialog;
                    // a started upload ends the method here.
                    if (!success) {
                        rootController.loadingView.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                }
                // Reached for a null stream or a failed copy, and shows the same text the upload
                // task would use for failure.
                rootController.showMessageDialog(mainActivity.getString(2131820784));
                return;
            }
            default:
                {
                rootController= this.controller;

                Bitmap bitmap = (Bitmap) obj;
                // The loading view is shown before the null check and is hidden again further down
                // if no upload starts.
                rootController.loadingView.setVisibility(View.VISIBLE);
                MEMainActivity mainActivity = rootController.activity;
                if (bitmap != null) {
                    String filePath = null;
                    try {
                        File file = new File(mainActivity.getCacheDir(), "image.jpg");
                        file.createNewFile();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 0 is ignored. The bytes are
                        // gathered in memory and then written to the file in one call.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                        byte[] bitmapdata = bos.toByteArray();


                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(bitmapdata);
                            fos.flush();
                        }
                        // The path is set only when every step succeeded; any exception leaves it
                        // null, which TextUtils.isEmpty treats as empty.
                        filePath = file.getAbsolutePath();
                        } catch (Exception e) {
                        }

                    if (!TextUtils.isEmpty(filePath)) {
                        Gateway gateway = mainActivity.gateway;
                        String fileDestination = rootController.fileDestination;
                        // The mode 0 handler hides the loading view and shows the upload outcome
                        // message.
                        FileResultHandler resultHandler = new FileResultHandler(rootController, 0);
                        String okMessage = mainActivity.getString(2131820783);
                        String errorMessage = mainActivity.getString(2131820782);

                        gateway.getClass();
                        ExecutorManager.execute(new FileUploadTask(gateway, filePath, fileDestination, resultHandler, okMessage, errorMessage));
                        return;
                    }
                }
                // Reached when the bitmap is null or writing it failed.
                rootController.loadingView.setVisibility(View.GONE);
                rootController.showMessageDialog(mainActivity.getString(2131820782));
            }
          }
        }
}
