// Stand-in for RxFFmpeg's entry point (not served by any registry): hands media info on to
// Debian's ffprobe and commands on to Debian's ffmpeg program.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    /** One ffmpeg run, started by subscribing. */
    public interface Task {
        void subscribe(RxFFmpegSubscriber subscriber);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * "name=value;" pairs for the first video stream (bit rate in kb/s, frame rate in fps);
     * "" when ffprobe cannot read the file.
     */
    public String getMediaInfo(String path) {
        Map<String, String> p = new HashMap<>();
        try {
            Process proc = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_streams", "-show_format", "-of", "flat=s=_", path).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0) p.put(line.substring(0, eq), line.substring(eq + 1).replace("\"", ""));
            }
            if (proc.waitFor() != 0) return "";
        } catch (IOException | InterruptedException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (p.containsKey("streams_stream_0_codec_name")) {
            sb.append("videostream_codec_name=").append(p.get("streams_stream_0_codec_name")).append(';');
            sb.append("videostream_width=").append(p.get("streams_stream_0_width")).append(';');
            sb.append("videostream_height=").append(p.get("streams_stream_0_height")).append(';');
            // the stream's own bit rate, else the whole file's (some containers give only that)
            String bits = p.get("streams_stream_0_bit_rate");
            if (bits == null || !bits.matches("\\d+")) bits = p.get("format_bit_rate");
            if (bits != null && bits.matches("\\d+")) {
                sb.append("videostream_codecpar_bit_rate=").append(Long.parseLong(bits) / 1000).append(" kb/s;");
            }
            String[] rate = String.valueOf(p.get("streams_stream_0_r_frame_rate")).split("/");
            if (rate.length == 2 && rate[0].matches("\\d+") && rate[1].matches("[1-9]\\d*")) {
                sb.append("videostream_r_frame_rate=")
                        .append(Double.parseDouble(rate[0]) / Double.parseDouble(rate[1])).append(" fps;");
            }
        }
        return sb.toString();
    }

    /** Runs "ffmpeg <command...>" on its own thread once subscribed. */
    public Task runCommandRxJava(String[] command) {
        // Returns a Task, not RxFFmpeg's Flowable, so no RxJava operator can be chained before
        // subscribing.
        return subscriber -> new Thread(() -> run(command, subscriber)).start();
    }

    private static void run(String[] command, RxFFmpegSubscriber s) {
        Handler main = new Handler(Looper.getMainLooper());
        List<String> args = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-nostdin"));
        args.addAll(Arrays.asList(command));
        double duration = 0;
        String last = "";
        int code = -1;
        try {
            Process proc = new ProcessBuilder(args).redirectErrorStream(true).start();
            s.attach(proc);
            // readLine also splits at the \r that ends each "time=" stats line
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) last = line.trim();
                if (duration == 0 && line.contains("Duration: ")) {
                    duration = seconds(line, "Duration: ");
                } else if (line.contains("time=") && duration > 0 && !s.cancelled) {
                    double done = seconds(line, "time=");
                    if (done < 0) continue;
                    int progress = (int) Math.min(100, done * 100 / duration);
                    main.post(() -> s.onProgress(progress, (long) (done * 1000)));
                }
            }
            code = proc.waitFor();
        } catch (IOException | InterruptedException e) {
            // also reached when dispose() kills the process while its output is read
            last = e.toString();
        }
        int exit = code;
        String message = "ffmpeg ended with " + code + ": " + last;
        main.post(() -> {
            if (s.cancelled) s.onCancel();
            else if (exit == 0) s.onFinish();
            else s.onError(message);
        });
    }

    // "hh:mm:ss.xx" after the key, in seconds; -1 when absent or N/A
    private static double seconds(String line, String key) {
        String[] t = line.substring(line.indexOf(key) + key.length()).split("[ ,]")[0].split(":");
        try {
            return t.length == 3 ? Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60
                    + Double.parseDouble(t[2]) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
