package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** The rating boards whose ratings the game detail page shows. */
enum class AdvisoryBoard {
    ACB, BRAZIL, BR_PLAY, ES, ESRB, GRAC, GRAC_18, GRAC_19, KFCB, KMRB, IARC, NICAM, NZ, PEGI, USK, BBFC, ZA
}
