/** Stand-in for ADSuyi ad-mediation SDK: material (creative) reporting; off for every platform, so nothing is sent. The same reporter as core.manager's, under this package. */
package cn.zalretro.adsuyi.core.material;

public class MaterialReporter extends cn.zalretro.adsuyi.core.manager.MaterialReporter {
    private static final MaterialReporter INSTANCE = new MaterialReporter();

    public static MaterialReporter getInstance() {
        return INSTANCE;
    }
}
