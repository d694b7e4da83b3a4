package com.telvonia.dgsbknd;

public final class R {

    public static final class attr {
        public static final int freezesAnimation = 0x7f010000;
        public static final int gifSource = 0x7f010001;
        public static final int isOpaque = 0x7f010002;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f020000;
    }

    public static final class string {
        public static final int app_name = 0x7f030000;
        public static final int done = 0x7f030001;
        public static final int go = 0x7f030002;
        public static final int next = 0x7f030003;
        public static final int search = 0x7f030004;
        public static final int send = 0x7f030005;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a GifTextureView.
         * 
         * <p>Includes the following attributes:</p>
         * 
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GifTextureView_gifSource com.telvonia.dgsbknd:gifSource}</code></td><td></td></tr>
         * <tr><td><code>{@link #GifTextureView_isOpaque com.telvonia.dgsbknd:isOpaque}</code></td><td></td></tr>
         * </table>
         * @see #GifTextureView_gifSource
         * @see #GifTextureView_isOpaque
         */
        public static final int[] GifTextureView = {
            0x7f010001, 0x7f010002
        };
        /**
         * <p>This symbol is the offset where the {@link com.telvonia.dgsbknd.R.attr#gifSource}
         * attribute's value can be found in the {@link #GifTextureView} array.
         *
         * <p>This corresponds to the global attribute
         * resource symbol {@link com.telvonia.dgsbknd.R.attr#gifSource}.
         * @attr name com.telvonia.dgsbknd:gifSource
         */
        public static final int GifTextureView_gifSource = 0;
        /**
         * <p>This symbol is the offset where the {@link com.telvonia.dgsbknd.R.attr#isOpaque}
         * attribute's value can be found in the {@link #GifTextureView} array.
         *
         * <p>This corresponds to the global attribute
         * resource symbol {@link com.telvonia.dgsbknd.R.attr#isOpaque}.
         * @attr name com.telvonia.dgsbknd:isOpaque
         */
        public static final int GifTextureView_isOpaque = 1;
        /**
         * Attributes that can be used with a GifView.
         * 
         * <p>Includes the following attributes:</p>
         * 
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GifView_freezesAnimation com.telvonia.dgsbknd:freezesAnimation}</code></td><td></td></tr>
         * </table>
         * @see #GifView_freezesAnimation
         */
        public static final int[] GifView = {
            0x7f010000
        };
        /**
         * <p>This symbol is the offset where the {@link com.telvonia.dgsbknd.R.attr#freezesAnimation}
         * attribute's value can be found in the {@link #GifView} array.
         *
         * <p>This corresponds to the global attribute
         * resource symbol {@link com.telvonia.dgsbknd.R.attr#freezesAnimation}.
         * @attr name com.telvonia.dgsbknd:freezesAnimation
         */
        public static final int GifView_freezesAnimation = 0;
    }
}
