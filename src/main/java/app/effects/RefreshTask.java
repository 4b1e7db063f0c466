package app.effects;

/**
 * Runs one human-action detection on the render thread over the processor's frame buffer, so the
 * cached detection result is refreshed.
 */
public class RefreshTask implements Runnable {
    public final SenseEffectProcessor processor;

    public RefreshTask(SenseEffectProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        if (processor.effectApi != null && processor.yuvBuffer != null) {
            processor.effectApi.detectHumanAction(processor.yuvBuffer);
        }
    }
}
