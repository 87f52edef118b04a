package app.stats.dao;

import com.netflix.games.progression.stats.db.Stat;

import java.util.ArrayList;

public interface StatDao {
    ArrayList<Stat> findByName(String statName);
}
