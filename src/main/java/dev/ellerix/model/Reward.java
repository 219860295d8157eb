package dev.ellerix.model;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Reprezentuje pojedynczą nagrodę z pliku config.yml.
 *
 * @param id          Unikalny identyfikator nagrody
 * @param displayName Nazwa wyświetlana (z kodami kolorów &)
 * @param weight      Waga losowania (wyższa = częściej)
 * @param type        Typ nagrody (item, command, money, effect, title, message, exp, multi)
 * @param section     Pełna sekcja YAML dla specyficznych danych nagrody
 */
public record Reward(
        String id,
        String displayName,
        int weight,
        String type,
        ConfigurationSection section
) {}
