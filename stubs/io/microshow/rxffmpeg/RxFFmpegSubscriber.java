// Stand-in for RxFFmpeg's subscriber (not served by any registry): receives one ffmpeg run's
// progress and end on the main thread; dispose() cancels the run by killing the process.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    private volatile Process process;
    volatile boolean cancelled;

    public abstract void onFinish();

    // progress in percent of the input's duration, progressTime in ms of media done
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    public void dispose() {
        cancelled = true;
        Process p = process;
        if (p != null) p.destroy();
    }

    void attach(Process p) {
        process = p;
        if (cancelled) p.destroy();
    }
}
