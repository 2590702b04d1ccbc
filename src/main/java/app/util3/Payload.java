/*
 * Holds a titled byte payload with encryption and compression flags, assembled through the nested
 * builder, whose build copies each builder field into a new instance.
 */
package app.util3;

public class Payload {

    private String title;
    private String subtitle;
    private boolean compressed;
    private boolean encrypted;
    private byte[] data;

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getData() {
        return data;
    }

    public static class PayloadBuilder {

        private String title;
        private String subtitle;
        private boolean compressed;
        private boolean encrypted;
        private byte[] data;

        /**
         * Each with-method stores its value and returns the same builder so calls chain; build may
         * be called repeatedly, each call producing a separate Payload.
         */
        public PayloadBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public PayloadBuilder withEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        /**
         * The array is kept by reference, not copied, so later changes to it show through getData
         * of every payload built from it.
         */
        public PayloadBuilder withData(byte[] data) {
            this.data = data;
            return this;
        }

        public Payload build() {
            Payload payload = new Payload();
            payload.title = title;
            payload.subtitle = subtitle;
            payload.compressed = compressed;
            payload.encrypted = encrypted;
            payload.data = data;
            return payload;
        }
    }
}
