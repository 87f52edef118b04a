// Stand-in for the Hawkins design tokens (com.netflix.hawkins.consumer.tokens), the maker's design-system
// library, which is not served: the themes a colour token resolves against.
package com.netflix.hawkins.consumer.tokens

enum class Theme { a, b }
