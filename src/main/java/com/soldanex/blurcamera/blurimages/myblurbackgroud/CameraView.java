/*
 * Draws one source per frame (a bitmap, else a playing video, else the live camera preview) into
 * an offscreen framebuffer. It blurs that frame with eight passes that alternate between two
 * framebuffers, applies a saturation colour matrix, and draws the result letterboxed onto the
 * view. UI-thread methods such as setBitmap, playVideo, openCamera and closeCamera set shared
 * fields that onDrawFrame reads on the GL thread; the video player fields are guarded by this
 * object's lock. onSurfaceCreated must run first, since it builds the framebuffers, shaders and
 * textures that drawing uses. A pending callback receives a copy of the processed frame read back
 * at frame size.
 */
package com.soldanex.blurcamera.blurimages.myblurbackgroud;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import com.soldanex.blurcamera.R;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.BitmapCallback;
import unnamed.CameraErrorNotifier;
import unnamed.FrameBuffer;
import unnamed.RenderBatch;
import unnamed.ShaderProgram;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES20.*;

/**
 * GLSurfaceView that renders camera, video or bitmap frames through
 * a blur and color pass.
 */
@TargetApi(14) public class CameraView extends GLSurfaceView implements GLSurfaceView.Renderer {

    public final String TAG = "CameraView";

    // viewport rectangle of the displayed frame
    public static int viewportWidth;
    public static int viewportHeight;
    public static int viewportX;
    public static int viewportY;

    public int frameWidth;
    public int frameHeight;

    /**
     * Longest allowed bitmap side in pixels when allowDownscale is on; for example a 4000x3000
     * bitmap becomes 1280x960.
     */
    public static long maxBitmapSize = 1280;

    // ID of currently active camera
    public int cameraId = -1;

    // OpenGL objects for Android camera's frame buffers and textures
    public SurfaceTexture surfaceTexture;
    public Camera camera;
    /**
     * External OES texture that receives frames from surfaceTexture, whether they come from the
     * camera preview or from the video surface.
     */
    public int cameraTexture;

    // true once the OpenGL resources were created
    public boolean textureReady = false;

    // if bitmap was changed since last frame render, it's reuploaded to OpenGL
    public boolean bitmapDirty = false;

    // currently shown bitmap
    public Bitmap bitmap = null;

    // original, unscaled source bitmap
    public Bitmap sourceBitmap = null;

    // OpenGL texture holding bitmap image
    public int bitmapTexture = -1;

    public boolean allowDownscale = true;

    // re-usable batch for drawing
    public RenderBatch batch = new RenderBatch();

    // framebuffers used for blur and effects rendering
    public FrameBuffer mainBuffer, secondBuffer;

    // effects shader programs
    public ShaderProgram convPass, blurPass, finalPass, flipCopyPass, copyPass, linePass, prefilterPass;

    // media player used for video playback
    public MediaPlayer mediaPlayer;
    public Surface videoSurface;

    // characteristics of currently running effect
    public float blurAmount;
    public float timeOffset;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public float saturation;

    // callback for screenshot
    public BitmapCallback pendingCallback;

    // debugging helper
    public boolean debugFlush = false;

    /**
     * Degrees from updateDisplayRotation; onDrawFrame rounds it down to quarter turns before
     * picking a frame orientation.
     */
    public int displayRotation = 0;

    // -----------------------------------------------------------

    public CameraView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Wall-clock time in seconds.
        lastFrameTime = System.currentTimeMillis() * 0.001;

        timeOffset = -1;
        saturation = 0.8f;

        // create OpenGL context
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only on requestRender until the camera or video switches to continuous
        // mode.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        // request the first frame
        requestRender();
    }

    public static Bitmap captureFrame(int x, int y, int w, int h) {
        // The read covers y+h rows starting at the bottom row, so the source array is sized
        // (y+h)*w while the result holds only w*h pixels.
        int b[] = new int[(y + h) * w];
        int bt[] = new int[w * h];
        IntBuffer ib = IntBuffer.wrap(b);
        ib.position(0);

        // Reads from whatever framebuffer is bound at the time; onDrawFrame calls this while the
        // colour-adjusted secondBuffer is bound.
        glReadPixels(x, 0, w, y + h, GL_RGBA, GL_UNSIGNED_BYTE, ib);

        // flip vertically and swap red and blue channels
        for(int i = 0, k = 0; i < h; i++, k++)
        {
            for(int j = 0; j < w; j++)
            {
                // On little-endian devices the RGBA bytes read as the int 0xAABBGGRR, but Bitmap
                // expects 0xAARRGGBB, so red and blue trade places and alpha and green stay.
                int pix = b[i * w + j];
                int pb = (pix >> 16) & 0xff;

                int pr = pix & 0x00ff00ff;

                // Example: opaque red reads as 0xFF0000FF; pb is 0, pr<<16 is 0x00FF0000 and the
                // kept bits are 0xFF000000, giving 0xFFFF0000.
                int pix1 = (pix & ~0x00ff00ff) | (pr << 16) | pb;

                // GL row 0 is the bottom row and bitmap row 0 is the top, so row i lands at row
                // h-1-i.
                bt[(h - k - 1) * w + j] = pix1;
            }
        }
        return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Requires the framebuffers and blurPass from onSurfaceCreated; each pair of applyBlur calls
     * ping-pongs so the result always ends in mainBuffer, which finalPass then reads.
     */
    public void applyBlurPasses() {
        blurPass.use();
        blurPass.setUniform("y", offsetY);
        blurPass.setUniform("z", offsetZ);

        float mult = blurAmount / 8;
        // The horizontal step is scaled by height/width so both directions cover the same distance
        // in pixels; for blurAmount 8 at 1280x720, mult is 1 and stepX is 0.5625.
        float stepX = mult / frameWidth * frameHeight;

        // Each direction is sampled first with a short step and then with an eight-times longer
        // one, and the horizontal-then-vertical sequence is run twice.
        applyBlur(mainBuffer, secondBuffer, stepX / 8, 0);
        applyBlur(secondBuffer, mainBuffer, stepX / 1, 0);

        applyBlur(mainBuffer, secondBuffer, 0, mult / 8);
        applyBlur(secondBuffer, mainBuffer, 0, mult / 1);

        applyBlur(mainBuffer, secondBuffer, stepX / 8, 0);
        applyBlur(secondBuffer, mainBuffer, stepX / 1, 0);

        applyBlur(mainBuffer, secondBuffer, 0, mult / 8);
        applyBlur(secondBuffer, mainBuffer, 0, mult / 1);
    }

    /**
     * Returns a fresh texture name with no parameters or storage; must run on the GL thread with a
     * current context.
     */
    public int createTexture() {
        int[] a = new int[1];
        glGenTextures(1, a, 0);
        return a[0];
    }

    /*
     * Compute the rotation of camera frames relative to the
     * current rotation of the screen.
     */
    public void updateDisplayRotation() {
        // Uses cameraId, so it must be set to a valid camera before this runs; getContext must be
        // an Activity.
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);

        int rotation = ((Activity) getContext()).getWindowManager()
                .getDefaultDisplay()
                .getRotation();

        // Display rotation constants 0..3 map to 0, 90, 180 and 270 degrees.
        int degrees = rotation * 90;
        // Front cameras are mirrored, so the angle is inverted; for example a front sensor at 270
        // with the display at 0 gives 90, and a back sensor at 90 with the display at 0 also gives
        // 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (360 - ((degrees + info.orientation) % 360)) % 360;

        } else {
            degrees = (info.orientation - degrees + 360) % 360;
        }
        displayRotation = degrees;
    }

    /**
     * Open the camera (the first back-facing one unless a camera was already chosen)
     * and start its preview. Does nothing while a video is playing.
     */
    public void openCamera() {
        // An existing media player, even one not yet started, blocks the camera.
        if (mediaPlayer != null)
            return;

        releaseMedia();
        Log.i(TAG, "createCamera");

        requestRender();

        // Only opens a camera if none is open, so repeated calls keep the current one.
        if (camera == null) {

            // Falls back to camera 0 when no back-facing camera is found.
            if (cameraId < 0) {
                cameraId = 0;
                for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
                    android.hardware.Camera.CameraInfo info =
                            new android.hardware.Camera.CameraInfo();
                    android.hardware.Camera.getCameraInfo(i, info);
                    if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                        break;
                    }
                }
            }

            // Wraps the id so callers can step cameraId to cycle cameras; for example id 2 with
            // two cameras becomes 0.
            int numCameras = android.hardware.Camera.getNumberOfCameras();
            if (numCameras > 0)
                cameraId = cameraId % numCameras;
            else
                cameraId = 0;

            updateDisplayRotation();

            try {
                camera = android.hardware.Camera.open(cameraId);
                android.hardware.Camera.Parameters cp = camera.getParameters();

                // Tells the driver the preview feeds continuous capture, which can change the
                // preview size and focus it picks.
                cp.setRecordingHint(true);

                if (cp.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                    cp.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                // preview size is left at the camera's default
                for (Camera.Size s : cp.getSupportedPreviewSizes()) {
                }

                cp.setAutoWhiteBalanceLock(false);
                if (cp.getSupportedWhiteBalance() != null && cp.getSupportedWhiteBalance().contains(Camera.Parameters.WHITE_BALANCE_AUTO))
                    cp.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

                camera.setParameters(cp);
                camera.startPreview();

                // Continuous rendering is needed so every preview frame gets drawn.
                setRenderMode(RENDERMODE_CONTINUOUSLY);

            } catch (Throwable e) {
                // The error is reported on the UI thread; onDrawFrame returns early on later
                // frames while camera stays null.
                e.printStackTrace();
                ((Activity)getContext()).runOnUiThread(new CameraErrorNotifier(this, e));
            }
        }
    }

    /**
     * Stop camera preview and release the camera.
     */
    public void closeCamera() {
        Log.i(TAG, "destroyCamera");

        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }

        // Returns to on-demand drawing and requests one frame so a bitmap or video source, if any,
        // is shown.
        camera = null;
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        requestRender();
    }

    /*
     * Upload currently used bitmap to OpenGL texture.
     */
    public void uploadBitmap() {
        // read once, as setBitmap may change it on the UI thread meanwhile
        Bitmap bitmap = this.bitmap;

        // upload bitmap to OpenGL
        if ((bitmap != null) && textureReady) {
            // Nearest filtering with clamp-to-edge and no mipmaps keeps a non-power-of-two texture
            // complete under OpenGL ES 2.0.
            glBindTexture(GL_TEXTURE_2D, bitmapTexture);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

            // Allocates texture storage at the bitmap's size on each upload; runs on the GL
            // thread.
            GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
            bitmapDirty = false;
        }
    }

    /*
     * Stop media player and release all media player related objects.
     */
    synchronized public void releaseMedia() {
        // Synchronized with updateVideoTexture and onSurfaceCreated so the GL thread never uses a
        // player or surface while it is being released.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    public double lastFrameTime;

    /**
     * Render single camera (video/bitmap) frame.
     */
    @Override
    public void onDrawFrame(GL10 glUnused)
    {
        double time = System.currentTimeMillis() * 0.001;
        lastFrameTime = time;

        glClear(GL_COLOR_BUFFER_BIT);
        glDisable(GL_DEPTH_TEST);
        glDisable(GL_CULL_FACE);

        glDisable(GL_BLEND);

        glEnableVertexAttribArray(0);

        // A bitmap takes priority over video, and video over the camera. The field is read once, as
        // setBitmap may change it on the UI thread meanwhile.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            // render opengl texture from bitmap
            frameWidth = bitmap.getWidth();
            frameHeight = bitmap.getHeight();

            // An upload flagged by setBitmap or by a new GL context happens here on the GL thread
            // before the texture is sampled.
            if (bitmapDirty) {
                uploadBitmap();
                bitmapDirty = false;
            }
            mainBuffer.bind(frameWidth, frameHeight);
            flipCopyPass.use();
            // Same m as the unrotated camera case below.
            flipCopyPass.setUniform("m", 0.5, -0.5, 0.0, 0.0);
            flipCopyPass.setTexture("s", bitmapTexture);
            batch.draw();

        } else if (updateVideoTexture()) {
            // render opengl texture from video

            mainBuffer.bind(frameWidth, frameHeight);
            // Video frames arrive in cameraTexture through surfaceTexture, so the OES sampler is
            // used as for the camera.
            convPass.use();
            convPass.setTexture("s", cameraTexture, 0, GL_TEXTURE_EXTERNAL_OES);
            batch.draw();

        } else {
            // With no source the frame stays cleared and no blur or display pass runs.
            if (camera == null)
                return;

            if (surfaceTexture == null)
                return;

            android.hardware.Camera.Size size = null;

            try {
                // The preview is attached to surfaceTexture again on every frame, and
                // updateTexImage latches the newest frame into cameraTexture; any failure leaves
                // size null.
                camera.setPreviewTexture(surfaceTexture);
                surfaceTexture.updateTexImage();
                size = camera.getParameters().getPreviewSize();
            } catch (Exception e) {
            }

            // Rechecks the fields, which another thread may have cleared during the calls above.
            if ((camera == null) || (size == null) || (surfaceTexture == null))
                return;

            // Rounds down to quarter turns, so 135 degrees becomes 90.
            int rotate = (displayRotation / 90) % 4;

            rotate *= 90;

            convPass.use();

            if (rotate == 0) {
                frameWidth = size.width;
                frameHeight = size.height;
                convPass.setUniform("m", 0.5, -0.5, 0.0, 0.0);
            }

            // Quarter turns swap the sides; a 1280x720 preview at 90 degrees gives a 720x1280
            // frame.
            if (rotate == 90) {
                frameWidth = size.height;
                frameHeight = size.width;
                convPass.setUniform("m", 0.0, 0.0, -0.5, -0.5);
            }

            if (rotate == 180) {
                frameWidth = size.width;
                frameHeight = size.height;
                convPass.setUniform("m", -0.5, 0.5, 0.0, 0.0);
            }

            if (rotate == 270) {
                frameWidth = size.height;
                frameHeight = size.width;
                convPass.setUniform("m", 0.0, 0.0, 0.5, 0.5);
            }

            mainBuffer.bind(frameWidth, frameHeight);
            convPass.setTexture("s", cameraTexture, 0, GL_TEXTURE_EXTERNAL_OES);
            batch.draw();
        }

        // The blurred frame is left in mainBuffer.
        applyBlurPasses();

        // secondBuffer receives the colour-adjusted frame, which both the capture and the screen
        // pass read.
        secondBuffer.bind(mainBuffer.width, mainBuffer.height);
        finalPass.use();
        finalPass.setTexture("s", mainBuffer.getTexture());

        // saturation matrix built from luminance weights
        float bl = saturation * 1.25f;
        float n = 1f - bl;

        // The weights 0.3086, 0.6094 and 0.082 sum to 1; at the default saturation 0.8, bl is 1
        // and n is 0, giving the identity, while bl 0 gives every channel the same luminance
        // (grayscale).
        finalPass.setUniform("cx", n * 0.3086f + bl, n * 0.3086f, n * 0.3086f);
        finalPass.setUniform("cy", n * 0.6094f, n * 0.6094f + bl, n * 0.6094f);
        finalPass.setUniform("cz", n * 0.082f, n * 0.082f, n * 0.082f + bl);

        batch.draw();

        // A one-shot request set by setBitmapCallback; it is cleared before capture so it fires
        // once.
        if (pendingCallback != null) {
            BitmapCallback cb = pendingCallback;
            pendingCallback = null;

            // Captures at frame size from secondBuffer, which is still bound.
            Bitmap b = captureFrame(0, 0, frameWidth, frameHeight);

            cb.onBitmap(b);
            // The bitmap is recycled once the callback returns, so a callback that keeps it must
            // copy it.
            b.recycle();

            // Requests another frame, which matters in on-demand mode.
            requestRender();
        }

        FrameBuffer.bindScreen(getWidth(), getHeight());

        glClear(GL_COLOR_BUFFER_BIT);

        // Fits the frame inside the view while keeping its aspect ratio; for example a 1280x720
        // frame in a 1080x1920 view gives h 607 and viewportY 656, with bars above and below.
        if ((double)(frameWidth) / (frameHeight) > (double)(getWidth()) / (getHeight())) {
            // frame is wider than the view
            int h = frameHeight * getWidth() / frameWidth;
            viewportX = 0;
            viewportY = (getHeight() - h) / 2;
            viewportWidth = getWidth();
            viewportHeight = h;
        } else {
            int w = frameWidth * getHeight() / frameHeight;
            viewportX = (getWidth() - w) / 2;
            viewportY = 0;
            viewportWidth = w;
            viewportHeight = getHeight();
        }

        glViewport(viewportX, viewportY, viewportWidth, viewportHeight);

        copyPass.use();
        copyPass.setTexture("s", secondBuffer.getTexture());
        batch.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {

        // GL objects from an earlier context are gone, so every buffer, shader and texture is
        // created again here.
        mainBuffer = new FrameBuffer();
        secondBuffer = new FrameBuffer();

        convPass = new ShaderProgram(getContext(), R.raw.flip, R.raw.conv);
        blurPass = new ShaderProgram(getContext(), R.raw.btex, R.raw.blur);
        finalPass = new ShaderProgram(getContext(), R.raw.quad, R.raw.fina);
        flipCopyPass = new ShaderProgram(getContext(), R.raw.flip, R.raw.copy);
        copyPass = new ShaderProgram(getContext(), R.raw.quad, R.raw.copy);
        linePass = new ShaderProgram(getContext(), R.raw.line_vert, R.raw.line_frag);
        prefilterPass = new ShaderProgram(getContext(), R.raw.prefilter_vert, R.raw.prefilter_frag);

        // OpenGL resources for displaying camera; those of an earlier context are released, and a
        // playing video gets a new Surface on the new texture at its next frame
        cameraTexture = createTexture();
        // The old SurfaceTexture belongs to the lost context and is released before a new one
        // wraps the new texture.
        if (surfaceTexture != null) surfaceTexture.release();
        surfaceTexture = new SurfaceTexture(cameraTexture);
        synchronized (this) {
            if (videoSurface != null) videoSurface.release();
            videoSurface = null;
        }

        // OpenGL resources for displaying bitmap
        bitmapTexture = createTexture();

        textureReady = true;
        // Makes the next frame upload any current bitmap into the new texture.
        bitmapDirty = true;

        // initialize all other OpenGL resources
        batch.init();
    }

    public void setBitmap(Bitmap bitmap) {

        // A bitmap replaces any video; the camera stays open, but bitmaps take priority in
        // onDrawFrame.
        releaseMedia();

        // Keeps the full-size original even when a downscaled copy is shown.
        sourceBitmap = bitmap;

        if (bitmap != null) {
            if (allowDownscale)
                if ((bitmap.getWidth() > maxBitmapSize) || (bitmap.getHeight() > maxBitmapSize)) {

                    // The long arithmetic keeps the products below from overflowing int.
                    long maxOldSize = bitmap.getWidth();
                    maxOldSize = Math.max(maxOldSize, bitmap.getHeight());

                    // Scales so the longer side becomes maxBitmapSize and the aspect ratio is
                    // kept.
                    bitmap = scaleBitmap(bitmap, (int)(bitmap.getWidth() * maxBitmapSize / maxOldSize),
                            (int)(bitmap.getHeight() * maxBitmapSize / maxOldSize), true);
                }
        }

        this.bitmap = bitmap;
        bitmapDirty = true;

        requestRender();
    }

    public static Bitmap scaleBitmap(Bitmap source, int newWidth, int newHeight, boolean filter) {
        Log.i("createScaledBitmap2", newWidth + " " + newHeight);
        // Scale factors map the source onto the requested size, so any aspect ratio can be
        // stretched.
        double x = (double)newWidth / source.getWidth();
        double y = (double)newHeight / source.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale((float)x, (float)y);

        // The result is always a new ARGB_8888 bitmap, and the source is left untouched.
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = new Paint();

        // True gives bilinear sampling, and false gives nearest-pixel sampling.
        paint.setFilterBitmap(filter);
        canvas.drawBitmap(source, matrix, paint);

        return scaledBitmap;

    }

    public final boolean updateVideoTexture() {
        synchronized (this) {
            // Returning false makes onDrawFrame fall back to the camera.
            if (mediaPlayer == null)
                return false;
            // The surface is created on the first frame after playVideo or after a new GL context,
            // and playback starts then with looping on.
            if (videoSurface == null) {
                videoSurface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(videoSurface);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }

            // Latches the newest decoded frame into cameraTexture.
            surfaceTexture.updateTexImage();

            // The frame takes the video's own size; 640x360 while the player knows none.
            frameWidth = mediaPlayer.getVideoWidth() > 0 ? mediaPlayer.getVideoWidth() : 640;
            frameHeight = mediaPlayer.getVideoHeight() > 0 ? mediaPlayer.getVideoHeight() : 360;

            // force continuous render to capture video frames
            setRenderMode(RENDERMODE_CONTINUOUSLY);
        }

        return true;
    }

    synchronized public void playVideo(Uri path) {
        // Stops every other source so the video alone is drawn.
        closeCamera();
        releaseMedia();

        setBitmap(null);

        // MediaPlayer.create returns null on failure, and then there is no video or camera to
        // draw.
        mediaPlayer = MediaPlayer.create(getContext(), path);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    public void setBitmapCallback(BitmapCallback cb) {
        // Served on the next drawn frame.
        pendingCallback = cb;
        requestRender();
    }

    public void applyBlur(FrameBuffer source, FrameBuffer target, float stepX, float stepY) {

        // Forces the GPU to finish each pass, for debugging.
        if (debugFlush) {
            glFlush();
            glFinish();
        }

        // Expects blurPass to already be in use, as applyBlurPasses arranges; the target is sized
        // to the current frame.
        target.bind(frameWidth, frameHeight);
        blurPass.setTexture("s", source.getTexture());
        blurPass.setUniform("o", stepX, stepY);
        batch.draw();
    }
}
