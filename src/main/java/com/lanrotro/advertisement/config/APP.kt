/*
 * Declares five app identifiers as enum constants.
 */
package com.lanrotro.advertisement.config

enum class APP {
    V10God, FullSkinBoss, FunnySkinGrab, GameBox, QuYouXia
}
