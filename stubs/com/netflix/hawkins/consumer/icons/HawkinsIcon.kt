// Stand-in for the Hawkins icon set (com.netflix.hawkins.consumer.icons), the maker's design-system library,
// which is not served: an icon is named only.
package com.netflix.hawkins.consumer.icons

class HawkinsIcon(val name: String)
