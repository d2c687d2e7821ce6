package com.torvoro.utils;

/**
 * Sends a Bluetooth order again until the device has answered it. The caller tells through
 * OrderResend how to send the order and how to see that it went through.
 */
public class BluetoothOrderResendUtils {

    /**
     * How often an order is sent at most.
     */
    public int maxInda = 2;

    /**
     * How long each send waits for the answer, in ms.
     */
    private static final int WAIT = 500;

    public void setMaxInda(int maxInda) {
        this.maxInda = maxInda;
    }

    /**
     * Blocks: start, then send until isSend reports the answer or maxInda sends are used up, each
     * send waiting up to half a second; finish tells whether it went through.
     */
    public void orderResend(OrderResend order) {
        order.start();
        boolean ok = false;
        for (int i = 0; i < maxInda && !ok; i++) {
            order.send();
            for (int t = 0; !(ok = order.isSend()) && t < WAIT / 50; t++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        order.finish(ok);
    }

    /**
     * The same on a thread of its own.
     */
    public void orderResendThread(final OrderResend order) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                orderResend(order);
            }
        }).start();
    }

    public interface OrderResend {
        void start();

        void send();

        boolean isSend();

        void finish(boolean isOk);
    }
}
