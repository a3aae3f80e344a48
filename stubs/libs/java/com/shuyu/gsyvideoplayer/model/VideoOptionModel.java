// Stand-in for GSYVideoPlayer's VideoOptionModel: one option for the ijk decoder, which is not
// rebuilt, so the option is not kept.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public VideoOptionModel(int category, String name, String value) {
    }

    public VideoOptionModel(int category, String name, int value) {
    }
}
