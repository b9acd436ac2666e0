// Stand-in for the World country data library's Country (not served by any registry here): one row of
// stubs/data/countries.tsv.
package com.blongho.country_data;

public class Country {
    private final String name;
    private final String alpha2;
    private final String alpha3;
    private final int id;
    private final double area;
    private final String capital;
    private final long population;
    private final String continent;
    private final Currency currency;
    private final int flagResource;

    Country(String name, String alpha2, String alpha3, int id, double area, String capital, long population,
            String continent, Currency currency, int flagResource) {
        this.name = name;
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
        this.id = id;
        this.area = area;
        this.capital = capital;
        this.population = population;
        this.continent = continent;
        this.currency = currency;
        this.flagResource = flagResource;
    }

    public String getName() {
        return name;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public String getAlpha3() {
        return alpha3;
    }

    public int getId() {
        return id;
    }

    public double getArea() {
        return area;
    }

    public String getCapital() {
        return capital;
    }

    public long getPopulation() {
        return population;
    }

    public String getContinent() {
        return continent;
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getFlagResource() {
        return flagResource;
    }
}
