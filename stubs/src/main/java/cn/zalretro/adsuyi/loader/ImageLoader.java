/** Stand-in for ADSuyi ad-mediation SDK: the image loader's names for where an image came from. */
package cn.zalretro.adsuyi.loader;

public class ImageLoader {

    public enum LoadedFrom {
        DISK
    }
}
