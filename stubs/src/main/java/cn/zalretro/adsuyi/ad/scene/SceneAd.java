/** Stand-in for ADSuyi ad-mediation SDK: an ad that belongs to a scene. */
package cn.zalretro.adsuyi.ad.scene;

public interface SceneAd {
    String getSceneId();

    void setSceneId(String sceneId);
}
