// Stand-in for the ironSource mediation SDK (no ad server here): why a load failed.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
