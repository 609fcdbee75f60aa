/*
 * Limits passed to ChooseResActivity in its "data" extra: the most photos, audio and video files
 * that may be picked, plus a crop flag. A count of zero or less hides that media type. The flag
 * only changes how photos are picked and which path is returned.
 */
package cn.cydevex.productbook.assistant.loaclres;

import cn.cydevex.productbook.assistant.base.BaseEntity;

/**
 * 功能：可以选择的资料多少
 */
public class ResNum extends BaseEntity{

    private int photoMaxNum;//图片

    private int audioMaxNum;//音频


    private int videoMaxNum;//视频

    /**
     * Copied into every ResInfo built from this object, but only photo picking and the photo
     * result branch read it.
     */
    private boolean isCup; //是否可以裁剪

    /**
     * The three-argument form leaves cropping off.
     */
    public ResNum(int photoMaxNum, int audioMaxNum, int videoMaxNum) {
        this(photoMaxNum, audioMaxNum, videoMaxNum,false);
    }

    public ResNum(int photoMaxNum, int audioMaxNum, int videoMaxNum, boolean isCup) {
        this.photoMaxNum = photoMaxNum;
        this.audioMaxNum = audioMaxNum;
        this.videoMaxNum = videoMaxNum;
        this.isCup = isCup;
    }

    public boolean isCup() {
        return isCup;
    }

    public void setCup(boolean cup) {
        isCup = cup;
    }

    public int getPhotoMaxNum() {
        return photoMaxNum;
    }

    public void setPhotoMaxNum(int photoMaxNum) {
        this.photoMaxNum = photoMaxNum;
    }

    public int getAudioMaxNum() {
        return audioMaxNum;
    }

    public void setAudioMaxNum(int audioMaxNum) {
        this.audioMaxNum = audioMaxNum;
    }

    public int getVideoMaxNum() {
        return videoMaxNum;
    }

    public void setVideoMaxNum(int videoMaxNum) {
        this.videoMaxNum = videoMaxNum;
    }
}
