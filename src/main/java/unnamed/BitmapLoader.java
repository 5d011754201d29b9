package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an image Uri (file:// or content://) through the ContentResolver, sampled down so it is
 * no larger than the given size.
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(Context context, Uri uri, int maxW, int maxH) throws IOException {
        // Read once, decode twice: bounds first, then the sampled image.
        byte[] data;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a readable image: " + uri);
        }

        // Power of two, rounded up so the decoded size stays within maxW x maxH.
        int sample = 1;
        while ((options.outWidth + sample - 1) / sample > maxW
                || (options.outHeight + sample - 1) / sample > maxH) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + uri);
        }
        return bitmap;
    }
}
