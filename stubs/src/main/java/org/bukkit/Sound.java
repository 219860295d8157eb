// Stand-in for Bukkit (no registry serves it).
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    BLOCK_NOTE_BLOCK_PLING,
    UI_TOAST_CHALLENGE_COMPLETE
}
