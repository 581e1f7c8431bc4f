package com.quavelia.frontengine.core.elements.fecontactpicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import com.quavelia.frontengine.core.elements.fetextinput.FETextInputController;
import com.quavelia.frontengine.core.elements.mtotp.MTOtpController;
import com.quavelia.frontengine.core.elements.mtprofile.MTProfileController;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import java.io.ByteArrayOutputStream;

/**
 * Dispatches on index, and target must have the type that index expects or the cast throws.
 * Index 0 is the contact picker, 1 text input, 2 OTP, 3 profile; any other index runs target
 * itself as a CustomStatement with null.
 */
public final class IndexedCustomStatement implements CustomStatement {

    public final int index;
    public final Object target;

    public IndexedCustomStatement(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void execute(Object result) {
        switch (index) {
            // result must be a String. Setting the text fires the picker's watcher, which
            // submits the form.
            case 0: {
                ((FEContactPickerController) target).binding.inputEditText.setText((String) result);
                break;
            }
            case 1: {
                ((FETextInputController) target).binding.editText.setText((String) result);
                break;
            }
            case 2: {
                MTOtpController controller = (MTOtpController) target;
                // A code of any other length is ignored without effect, and a null result throws
                // at length().
                String code = (String) result;
                // one character per OTP field
                if (code.length() == 6) {
                    controller.binding.field1.setText(String.valueOf(code.charAt(0)));
                    controller.binding.field2.setText(String.valueOf(code.charAt(1)));
                    controller.binding.field3.setText(String.valueOf(code.charAt(2)));
                    controller.binding.field4.setText(String.valueOf(code.charAt(3)));
                    controller.binding.field5.setText(String.valueOf(code.charAt(4)));
                    controller.binding.field6.setText(String.valueOf(code.charAt(5)));
                }
                break;
            }
            case 3: {
                MTProfileController profileController = (MTProfileController) target;
                // Auto refresh resumes even when no bitmap comes back.
                FrontEngine.instance.autoRefreshHelper.resume();
                Bitmap bm = (Bitmap) result;
                if(bm != null) {
                    int width = profileController.binding.imgAvatar.getWidth();

                    int origWidth = bm.getWidth();
                    int origHeight = bm.getHeight();

                    // For example, an 800x600 image and a view width of 300 give 400x300. The
                    // integer math multiplies before dividing. An unmeasured view of width 0
                    // yields zero sizes, and createScaledBitmap then throws.
                    int destHeight = 0;
                    int destWidth = 0;

                    // scale so that the shorter side matches the view width
                    if (origWidth > origHeight) {
                        destHeight = width;
                        destWidth = (origWidth * destHeight / origHeight);
                    } else {
                        destWidth = width;
                        destHeight = (origHeight * destWidth / origWidth);
                    }

                    Bitmap profileImage = Bitmap.createScaledBitmap(bm, destWidth, destHeight, true);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless and ignores the quality value.
                    profileImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();


                    // DEFAULT inserts line breaks into the output, so the reader must decode with
                    // a compatible flag.
                    String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    SharedPreferences sharedPreferences = profileController.rootView.getContext().getSharedPreferences("MojTelenor", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("profileImage", encoded);
                    // commit writes synchronously, so the value is stored before loadProfileImage
                    // runs.
                    editor.commit();

                    profileController.loadProfileImage();
                }
                break;
            }
            default: ((CustomStatement) target).execute(null);
        }
    }

}
