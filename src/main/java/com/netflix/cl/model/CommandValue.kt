package com.netflix.cl.model

/**
 * Commands the user gives, as the client log names them.
 */
enum class CommandValue {
    BackCommand, CloseAppCommand, SelectCommand, LearnMoreCommand, ViewAccountMenuCommand, ShowCommand, HideCommand, ResumeGameCommand, PlayGameCommand
}
